/*
 * Maps a JSON reply that lists lead stages, made up of a status flag and a list of Stage objects.
 * @SerializedName ties each snake_case JSON key to a camelCase field, and @Expose marks the fields
 * Gson keeps when it is built to exclude unannotated ones. Every mapped number is a boxed Integer,
 * so a key missing from the reply leaves null rather than zero.
 */
package com.fenratec.salestrendz.lead.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StageList implements Serializable {

    /**
     * Boxed, so it is null when the reply omits status; unbox it only after a null check.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("stages")
    @Expose
    private List<Stage> stages = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<Stage> getStages() {
        return stages;
    }

    public void setStages(List<Stage> stages) {
        this.stages = stages;
    }

    /**
     * Non-static inner class; building one in Java code needs an enclosing StageList, as in
     * list.new Stage().
     */
    public class Stage implements Serializable{

        @SerializedName("lead_stage_id")
        @Expose
        private Integer leadStageId;
        @SerializedName("lead_stage_name")
        @Expose
        private String leadStageName;
        @SerializedName("add_by")
        @Expose
        private Integer addBy;
        @SerializedName("pipeline_id")
        @Expose
        private Integer pipelineId;
        @SerializedName("stage_for")
        @Expose
        private String stageFor;
        @SerializedName("mdf_by")
        @Expose
        private Integer mdfBy;
        @SerializedName("comp_id")
        @Expose
        private Integer compId;
        @SerializedName("org_id")
        @Expose
        private Integer orgId;
        /**
         * The two default-position flags are Integer, not Boolean, and may be null when the key is
         * missing.
         */
        @SerializedName("is_default_first")
        @Expose
        private Integer isDefaultFirst;
        @SerializedName("is_default_last")
        @Expose
        private Integer isDefaultLast;
        /**
         * Timestamps stay as the raw strings from the reply; nothing here parses them.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        /**
         * Selection state with no annotations or accessors; Gson built with
         * excludeFieldsWithoutExposeAnnotation skips it, otherwise it is read and written under
         * the key isSelect like any other field.
         */
        public boolean isSelect=false;

        public Integer getLeadStageId() {
            return leadStageId;
        }

        public void setLeadStageId(Integer leadStageId) {
            this.leadStageId = leadStageId;
        }

        public String getLeadStageName() {
            return leadStageName;
        }

        public void setLeadStageName(String leadStageName) {
            this.leadStageName = leadStageName;
        }

        public Integer getAddBy() {
            return addBy;
        }

        public void setAddBy(Integer addBy) {
            this.addBy = addBy;
        }

        public Integer getPipelineId() {
            return pipelineId;
        }

        public void setPipelineId(Integer pipelineId) {
            this.pipelineId = pipelineId;
        }

        public String getStageFor() {
            return stageFor;
        }

        public void setStageFor(String stageFor) {
            this.stageFor = stageFor;
        }

        public Integer getMdfBy() {
            return mdfBy;
        }

        public void setMdfBy(Integer mdfBy) {
            this.mdfBy = mdfBy;
        }

        public Integer getCompId() {
            return compId;
        }

        public void setCompId(Integer compId) {
            this.compId = compId;
        }

        public Integer getOrgId() {
            return orgId;
        }

        public void setOrgId(Integer orgId) {
            this.orgId = orgId;
        }

        public Integer getIsDefaultFirst() {
            return isDefaultFirst;
        }

        public void setIsDefaultFirst(Integer isDefaultFirst) {
            this.isDefaultFirst = isDefaultFirst;
        }

        public Integer getIsDefaultLast() {
            return isDefaultLast;
        }

        public void setIsDefaultLast(Integer isDefaultLast) {
            this.isDefaultLast = isDefaultLast;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

    }
}
