// Stand-in for the ad SDK's strategy type (com.prisario.adv): which ad a call asks for.
package com.prisario.adv.core.strategy;

public interface AdStrategy {
}
