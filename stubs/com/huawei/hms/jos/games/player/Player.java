// Stand-in of HMS Core, see README.
package com.huawei.hms.jos.games.player;

public class Player {
}
