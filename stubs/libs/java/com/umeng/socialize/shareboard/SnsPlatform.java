package com.umeng.socialize.shareboard;

/**
 * Stand-in for UMeng U-Share's SnsPlatform (not served here): one entry of the share board.
 */
public class SnsPlatform {
}
