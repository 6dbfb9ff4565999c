// Stand-in for the market SDK (not rebuilt): keeps the config it is given.
package com.sinyee.jalnoren.bbmarket;

import com.sinyee.jalnoren.bbmarket.bean.BBMarketConfig;

public class BBMarketSDKManager {
    private static final BBMarketSDKManager INSTANCE = new BBMarketSDKManager();
    private BBMarketConfig config;

    public static BBMarketSDKManager get() {
        return INSTANCE;
    }

    public void init(BBMarketConfig config) {
        this.config = config;
    }

    public BBMarketConfig getConfig() {
        return config;
    }
}
