// Stand-in for the ad SDK's ordered strategy (com.prisario.adv): the main key first, then the extra key.
package com.prisario.adv.core.strategy;

public class OrderStrategy implements AdStrategy {
}
