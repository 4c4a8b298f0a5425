package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;

/**
 * Reply of the agent info call. No screen reads it.
 */
public class AgentInfoRes extends BaseRes {
}
