package com.baidu.mobads;

/** Stand-in for the Baidu ad SDK's ad sizes: only the one the project asks for. */
public enum AdSize {
    InterstitialForVideoPausePlay
}
