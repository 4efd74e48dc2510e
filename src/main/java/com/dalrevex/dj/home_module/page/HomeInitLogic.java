/*
 * Home module startup hook whose only action is logging an error-level message when appInitLogic
 * runs.
 */
package com.dalrevex.dj.home_module.page;

import com.dalrevex.base.log.Logger;
import com.dalrevex.common_api.reward.base.AbstractAppLogic;

public class HomeInitLogic extends AbstractAppLogic {
    @Override
    public void appInitLogic() {
        Logger.logError("HomeInitLogic init");
    }
}
