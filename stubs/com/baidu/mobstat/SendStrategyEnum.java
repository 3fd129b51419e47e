package com.baidu.mobstat;

/** Stand-in for the Baidu stats SDK's send strategies: only the one the project asks for. */
public enum SendStrategyEnum {
    APP_START
}
