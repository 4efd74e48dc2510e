/*
 * Abstract supplier of a list of AbstractAppLogic instances.
 */
package com.dalrevex.common_api.reward.base;

import java.util.ArrayList;

public abstract class AbstractAppLogicCache {
    public abstract ArrayList<AbstractAppLogic> getCache();
}
