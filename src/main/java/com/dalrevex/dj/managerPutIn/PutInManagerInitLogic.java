/*
 * Runs at app initialisation through appInitLogic, which only writes an error-level log line
 * recording that it ran.
 */
package com.dalrevex.dj.managerPutIn;

import com.dalrevex.base.log.Logger;
import com.dalrevex.common_api.reward.base.AbstractAppLogic;

public class PutInManagerInitLogic extends AbstractAppLogic {
    @Override
    public void appInitLogic() {
        Logger.logError("PutInManagerInitLogic init");
    }
}
