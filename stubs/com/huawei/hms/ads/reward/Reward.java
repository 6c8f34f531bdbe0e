// Stand-in of HMS Core, see README.
package com.huawei.hms.ads.reward;

public class Reward {
}
