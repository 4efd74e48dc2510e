/*
 * Reads a batch keyword update reply from its JSON text and writes the results into the given
 * response object instead of returning one. It copies the affected count and the failed and
 * updated id lists, then builds one failure entry per failed id from the failures map. The failure
 * step reads the id list filled just before it, so that order matters.
 */
package com.dalrevex.dj.managerPutIn.schedule;

import com.dalrevex.dj.managerPutIn.response.BatchAntiStopUpdateResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchAntiStopUpdateParser {

    public static void parseBatchAntiStopUpdate(String response, BatchAntiStopUpdateResponse batchAntiStopUpdateResponse) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        // A missing data object throws JSONException before anything is written, and the exception
        // reaches the caller.
        JSONObject dataObject = jsonObject.getJSONObject("data");

        int affectedRecords = dataObject.optInt("affectedRecords", 0);
        batchAntiStopUpdateResponse.getData().setAffectedRecords(affectedRecords);
        JSONArray failKeywordIdsArray = dataObject.optJSONArray("failKeywordIds");
        // Each list is cleared only when its array is present; a missing array keeps whatever the
        // response already held.
        if (failKeywordIdsArray != null) {
            batchAntiStopUpdateResponse.getData().getFailKeywordIds().clear();
            for (int i = 0; i < failKeywordIdsArray.length(); i++) {
                batchAntiStopUpdateResponse.getData().getFailKeywordIds().add(failKeywordIdsArray.optString(i, ""));
            }
        }

        JSONArray keywordIdsArray = dataObject.optJSONArray("keywordIds");
        if (keywordIdsArray != null) {
            batchAntiStopUpdateResponse.getData().getKeywordIds().clear();
            for (int i = 0; i < keywordIdsArray.length(); i++) {
                batchAntiStopUpdateResponse.getData().getKeywordIds().add(keywordIdsArray.optString(i, ""));
            }
        }

        JSONObject failuresObject = dataObject.optJSONObject("failures");
        if (failuresObject != null) {
            batchAntiStopUpdateResponse.getData().getFailuresBeans().clear();
            // Example: failKeywordIds ["11", ""] with failures {"11": {"code": "E1"}} yields one
            // entry ("11", "E1"); empty ids and ids without a failure object are skipped.
            for (int i = 0; i < batchAntiStopUpdateResponse.getData().getFailKeywordIds().size(); i++) {
                String failKeywordId = batchAntiStopUpdateResponse.getData().getFailKeywordIds().get(i);
                if (!"".equals(failKeywordId)) {
                    JSONObject failureObject = failuresObject.optJSONObject(failKeywordId);
                    if (failureObject != null) {
                        batchAntiStopUpdateResponse.getData().getFailuresBeans().add(new BatchAntiStopUpdateResponse.FailuresBean(failKeywordId, failureObject.optString("code", "")));
                    }
                }
            }
        }

    }
}
