/*
 * Maps a status string and an audit-status string to one small integer code used by the status
 * filter. Null is treated as an empty string, and any pair not listed returns -1.
 */
package com.dalrevex.dj.managerPutIn.schedule;

public class StatusMapper {
    public static int mapStatus(String auditStatus, String status) {
        if (status == null) {
            status = "";
        }
        if (auditStatus == null) {
            auditStatus = "";
        }
        int balance = -1;
        if (status.equals("0")) {
            switch (auditStatus) {
                case "-3":
                    balance = 4;
                    break;
                case "-2":
                    balance = 3;
                    break;
                case "-7":
                case "1":
                    balance = 0;
                    break;
            }
        } else if (status.equals("1")) {
            // For status "1", an intermediate code is looked up and then remapped. Audit "1" goes
            // to 0 then 2, "-3" to 2 then 4, "-2" to 1 then 3, and "-7" to 3 then 1. An unlisted
            // audit value stays -1 because the remap has no -1 case.
            switch (auditStatus) {
                case "-3":
                    balance = 2;
                    break;
                case "-2":
                    balance = 1;
                    break;
                case "-7":
                    balance = 3;
                    break;
                case "1":
                    balance = 0;
                    break;
            }
            switch (balance) {
                case 0:
                    balance = 2;
                    break;
                case 1:
                    balance = 3;
                    break;
                case 2:
                    balance = 4;
                    break;
                case 3:
                    balance = 1;
                    break;
            }
        }
        return balance;
    }
}
