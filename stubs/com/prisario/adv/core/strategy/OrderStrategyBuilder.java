// Stand-in for the ad SDK's ordered strategy builder (com.prisario.adv).
package com.prisario.adv.core.strategy;

public class OrderStrategyBuilder {

    public OrderStrategyBuilder setMainKey(String key) {
        return this;
    }

    public OrderStrategy setExtraKey(String key, int weight) {
        return new OrderStrategy();
    }
}
