/*
 * Holds one machine category parsed from JSON, with its type name and the machines in it as nested
 * MachineDetail objects. The machine list can arrive under either of two JSON keys, so both
 * response shapes bind to this same type. MachineDetail mirrors one machine's fields. Its setters
 * let a caller fill in or change a detail in place.
 */
package com.melvilia.toparcade.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MachineClassification {

    private String typeId;
    private String mtypeLogo;
    private String mtypeName;
    /**
     * Gson reads the list from children or, alternatively, from freeMachData. The list is left
     * null when neither key is present.
     */
    @SerializedName(value = "children", alternate = {"freeMachData"})
    private List<MachineDetail> machineDetails;

    public List<MachineDetail> getMachineDetails() {
        return machineDetails;
    }

    public String getMtypeName() {
        return mtypeName;
    }

    /**
     * A static nested class, so Gson and callers can create it without an enclosing
     * MachineClassification.
     */
    public static class MachineDetail {
        private String deviceId;
        private String machineId;
        private String machineLogo;
        private String machineName;
        private int mtypeCode;
        private String position;
        private String status;
        private int machinePrice;
        private int entryVip;
        /**
         * A double, unlike the integer machinePrice. The two are set and read independently;
         * neither is derived from the other here.
         */
        private double machinePriceProportion;
        private String playInstructionsImg;
        private String machineLiveUrl;
        /**
         * Lock flag kept as the string from JSON, not converted to a boolean.
         */
        private String isLock;
        private String machineMp3Url;
        private String userImg;
        private int userCode;
        private String gameBatchNo;

        public String getDeviceId() {
            return deviceId;
        }

        public int getEntryVip() {
            return entryVip;
        }

        public String getGameBatchNo() {
            return gameBatchNo;
        }

        public String getIsLock() {
            return isLock;
        }

        public String getMachineId() {
            return machineId;
        }

        public String getMachineLiveUrl() {
            return machineLiveUrl;
        }

        public String getMachineLogo() {
            return machineLogo;
        }

        public String getMachineName() {
            return machineName;
        }

        public int getMachinePrice() {
            return machinePrice;
        }

        /**
         * Returns the stored double as is; no rounding or scaling happens here.
         */
        public double getMachinePriceProportion() {
            return machinePriceProportion;
        }

        public int getMtypeCode() {
            return mtypeCode;
        }

        public String getPlayInstructionsImg() {
            return playInstructionsImg;
        }

        public String getPosition() {
            return position;
        }

        public String getStatus() {
            return status;
        }

        public String getUserImg() {
            return userImg;
        }

        /**
         * The code of the user playing the machine, 0 when nobody plays it.
         */
        public int getUserCode() {
            return userCode;
        }

        /**
         * Eight setters cover id, live URL, logo, name, price, price proportion, type code and
         * position. deviceId, status, entryVip, the lock flag, the user fields, the instruction
         * image, the audio URL and the batch number have no setter and keep their parsed values.
         */
        public void setMachineId(String machineId) {
            this.machineId = machineId;
        }

        public void setMachineLiveUrl(String machineLiveUrl) {
            this.machineLiveUrl = machineLiveUrl;
        }

        public void setMachineLogo(String machineLogo) {
            this.machineLogo = machineLogo;
        }

        public void setMachineName(String machineName) {
            this.machineName = machineName;
        }

        public void setMachinePrice(int machinePrice) {
            this.machinePrice = machinePrice;
        }

        public void setMachinePriceProportion(double machinePriceProportion) {
            this.machinePriceProportion = machinePriceProportion;
        }

        public void setMtypeCode(int mtypeCode) {
            this.mtypeCode = mtypeCode;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
