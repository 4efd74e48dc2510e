/*
 * Sorts and filters a list of AntiStopResponse.Data items, reports the chosen sort to StatAgent,
 * and copies plan lists. sortAndFilter works on a copy of the input. It orders that copy with
 * SortComparator, then narrows it by the status code from StatusMapper, then by device. Each pass
 * adds only clones, so the caller's item objects never appear in the result. The two track methods
 * each send one analytics event for a sort index, attached to the top activity.
 */
package com.dalrevex.dj.managerPutIn.schedule;

import android.app.Activity;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.dj.business_api.stat.StatAgent;
import com.dalrevex.dj.business_api.utils.ParamMap;
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse;
import com.dalrevex.dj.managerPutIn.response.PlanResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ResultFilter {
    /**
     * Returns a new list, and null input gives an empty one. A filter list that is null or empty
     * keeps every item, and an entry of -1 in either list matches every item.
     */
    public static List<AntiStopResponse.Data> sortAndFilter(List<AntiStopResponse.Data> inList, int sortType, List<Integer> filterList, List<Integer> sortList) {
        ArrayList<AntiStopResponse.Data> outList = new ArrayList<>();
        if (inList == null) {
            return outList;
        }
        // Sorting a copy leaves the order of the caller's list unchanged.
        List<AntiStopResponse.Data> sortedList = new ArrayList<>(inList);
        Collections.sort(sortedList, new SortComparator(sortType));
        filterByStatus(sortedList, outList, filterList);
        // A clone of outList is passed as the input because filterByDevice clears outList first.
        // Passing outList itself would empty its own input and return nothing.
        filterByDevice((List<AntiStopResponse.Data>) outList.clone(), outList, sortList);
        return outList;
    }

    private static void filterByStatus(List<AntiStopResponse.Data> inList, List<AntiStopResponse.Data> outList, List<Integer> statusList) {
        outList.clear();
        if (statusList == null || statusList.size() == 0) {
            for (AntiStopResponse.Data data : inList) {
                outList.add(data.clone());
            }
            return;
        }
        for (AntiStopResponse.Data data : inList) {
            boolean contains = false;
            Iterator<Integer> it = statusList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Integer status = it.next();
                    // An item is kept if any entry is -1 or equals its mapped status. For example,
                    // audit_status "1" with status "1" maps to 2, so a filter of [2] keeps it.
                    if (status.intValue() == -1 || status.intValue() == StatusMapper.mapStatus(data.audit_status, data.status)) {
                        contains = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (contains) {
                outList.add(data.clone());
            }
        }
    }

    private static void filterByDevice(List<AntiStopResponse.Data> inList, List<AntiStopResponse.Data> outList, List<Integer> deviceList) {
        outList.clear();
        if (deviceList == null || deviceList.size() == 0) {
            for (AntiStopResponse.Data data : inList) {
                outList.add(data.clone());
            }
            return;
        }
        for (AntiStopResponse.Data data : inList) {
            boolean contains = false;
            Iterator<Integer> it = deviceList.iterator();
            while (true) {
                if (it.hasNext()) {
                    Integer type = it.next();
                    // Devices are compared as strings, so type 2 matches only a device of exactly
                    // "2".
                    if (type.intValue() == -1 || data.getDevice().equals(String.valueOf(type))) {
                        contains = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (contains) {
                outList.add(data.clone());
            }
        }
    }

    /**
     * Sort indexes other than 0 and 1 report nothing.
     */
    public static void trackAntiStopSort(int sortType) {
        Activity activity = ActivityStack.getTopActivity();
        switch (sortType) {
            case 0:
                StatAgent.Companion.reportWithParams(activity, "排序--按消费排序", ParamMap.singleEntry("tier", "关键词"));
                break;
            case 1:
                StatAgent.Companion.reportWithParams(activity, "排序--按点击排序", ParamMap.singleEntry("tier", "关键词"));
                break;
        }
    }

    /**
     * Null yields an empty list; otherwise each element is replaced by its clone, in the same
     * order.
     */
    public static List<PlanResponse.Data> copyPlans(List<PlanResponse.Data> planList) {
        ArrayList<PlanResponse.Data> outList = new ArrayList<>();
        if (planList == null) {
            return outList;
        }
        for (PlanResponse.Data p : planList) {
            PlanResponse.Data cp = p.clone();
            outList.add(cp);
        }
        return outList;
    }

    private static class SortComparator implements Comparator<AntiStopResponse.Data> {
        /**
         * Selects the compared field: 0 for costs, 1 for clicks. Any other value makes every pair
         * compare equal, so the stable Collections.sort keeps the input order.
         */
        int sortType;

        SortComparator(int sortType) {
            this.sortType = sortType;
        }

        // Sorts in descending order of costs (0) or clicks (1)
        @Override
        public int compare(AntiStopResponse.Data t1, AntiStopResponse.Data t2) {
            double type1Value = 0.0d;
            double type2Value = 0.0d;
            switch (sortType) {
                case 0:
                    // The values are strings parsed as doubles; a null or non-numeric value makes
                    // parseDouble throw, and the whole sort fails.
                    type1Value = Double.parseDouble(t1.getCosts());
                    type2Value = Double.parseDouble(t2.getCosts());
                    break;
                case 1:
                    type1Value = Double.parseDouble(t1.getClicks());
                    type2Value = Double.parseDouble(t2.getClicks());
                    break;
            }
            // The arguments are swapped to get descending order. With t1 costs "12" and t2 costs
            // "5", compare(5, 12) is negative, so the 12 item comes first.
            return Double.compare(type2Value, type1Value);
        }
    }

    /**
     * Indexes 0 to 5 each report their own event, all with the same tier value, which differs from
     * the one trackAntiStopSort sends; any other index reports nothing.
     */
    public static void trackPlanSort(int sortType) {
        Activity activity = ActivityStack.getTopActivity();
        switch (sortType) {
            case 0:
                StatAgent.Companion.reportWithParams(activity, "排序--消费从高到低", ParamMap.singleEntry("tier", "计划"));
                return;
            case 1:
                StatAgent.Companion.reportWithParams(activity, "排序--消费从低到高", ParamMap.singleEntry("tier", "计划"));
                return;
            case 2:
                StatAgent.Companion.reportWithParams(activity, "排序--点击从高到低", ParamMap.singleEntry("tier", "计划"));
                return;
            case 3:
                StatAgent.Companion.reportWithParams(activity, "排序--点击从低到高", ParamMap.singleEntry("tier", "计划"));
                return;
            case 4:
                StatAgent.Companion.reportWithParams(activity, "排序--平均点击费用从高到低", ParamMap.singleEntry("tier", "计划"));
                return;
            case 5:
                StatAgent.Companion.reportWithParams(activity, "排序--平均点击费用从低到高", ParamMap.singleEntry("tier", "计划"));
                return;
            default:
                return;
        }
    }
}
