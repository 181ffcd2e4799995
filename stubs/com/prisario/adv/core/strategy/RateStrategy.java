// Stand-in for the ad SDK's weighted strategy (com.prisario.adv).
package com.prisario.adv.core.strategy;

public class RateStrategy implements AdStrategy {

    public RateStrategy setMainKey(String key) {
        return this;
    }

    public RateStrategy setExtraKey(String key, int weight) {
        return this;
    }
}
