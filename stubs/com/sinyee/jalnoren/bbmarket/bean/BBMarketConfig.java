// Stand-in for the market SDK's config: keeps what it is given.
package com.sinyee.jalnoren.bbmarket.bean;

import com.sinyee.jalnoren.bbmarket.interfaces.IBBMBusinessInterface;

public class BBMarketConfig {
    public boolean debug;
    public boolean showLog;
    public String channel;
    public int runEnvironment;
    public int appId;
    public int businessId;
    public String domainInfo;
    public IBBMBusinessInterface businessInterface;

    public void setDebug(boolean debug) { this.debug = debug; }

    public void setShowLog(boolean showLog) { this.showLog = showLog; }

    public void setChannel(String channel) { this.channel = channel; }

    public void setRunEnvironment(int runEnvironment) { this.runEnvironment = runEnvironment; }

    public void setAppId(int appId) { this.appId = appId; }

    public void setBusinessId(int businessId) { this.businessId = businessId; }

    public void setDomainInfo(String domainInfo) { this.domainInfo = domainInfo; }

    public void setBusinessInterface(IBBMBusinessInterface businessInterface) { this.businessInterface = businessInterface; }
}
