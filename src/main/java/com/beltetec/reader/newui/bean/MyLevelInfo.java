/*
 * Models the level response: a list of experience entries, a list of daily tasks and a list of
 * monthly tasks. ExpInfo holds current and next level, current and total experience and a progress
 * value, all with setters. TodayTask counts progress as point of all, and MonthTask pairs its
 * point with a list of Sequence tiers. TodayTask, MonthTask and Sequence take every value in their
 * constructor and have no setters. LevelPrivilegePresenter reads only the first ExpInfo.
 */
package com.beltetec.reader.newui.bean;

import java.util.List;

/**
 * 我的等级：经验和每日、每月任务
 */
public class MyLevelInfo extends BaseResopnse {
    /**
     * This is a list even though the level screen uses only its first element; a null or empty
     * list there leads to a message tip instead.
     */
    private List<ExpInfo> exp;
    private List<TodayTask> task_today;
    private List<MonthTask> task_month;

    public List<ExpInfo> getExp() {
        return exp;
    }

    public void setExp(List<ExpInfo> exp) {
        this.exp = exp;
    }

    public List<TodayTask> getTask_today() {
        return task_today;
    }

    public void setTask_today(List<TodayTask> task_today) {
        this.task_today = task_today;
    }

    public List<MonthTask> getTask_month() {
        return task_month;
    }

    public void setTask_month(List<MonthTask> task_month) {
        this.task_month = task_month;
    }

    /**
     * vip_speed 是升级进度（百分比）
     */
    public static class ExpInfo {
        private int curr_level;
        private int next_level;
        /**
         * curr_exp and all_exp are separate counts; nothing here derives one from the other or
         * from vip_speed.
         */
        private int curr_exp;
        private int all_exp;
        private int vip_speed;

        public int getCurr_level() {
            return curr_level;
        }

        public void setCurr_level(int curr_level) {
            this.curr_level = curr_level;
        }

        public int getNext_level() {
            return next_level;
        }

        public void setNext_level(int next_level) {
            this.next_level = next_level;
        }

        public int getCurr_exp() {
            return curr_exp;
        }

        public void setCurr_exp(int curr_exp) {
            this.curr_exp = curr_exp;
        }

        public int getAll_exp() {
            return all_exp;
        }

        public void setAll_exp(int all_exp) {
            this.all_exp = all_exp;
        }

        public int getVip_speed() {
            return vip_speed;
        }

        public void setVip_speed(int vip_speed) {
            this.vip_speed = vip_speed;
        }
    }

    /**
     * 每日任务：已完成 point，共需 all
     */
    public static class TodayTask {
        private String name;
        /**
         * exp is a String here, unlike the int experience counts in ExpInfo, so it stays as the
         * text received.
         */
        private String exp;
        private int point;
        private int all;

        /**
         * point and all are stored as given; nothing checks that point stays within all.
         */
        public TodayTask(String name, String exp, int point, int all) {
            this.name = name;
            this.exp = exp;
            this.point = point;
            this.all = all;
        }

        public String getName() {
            return name;
        }

        public String getExp() {
            return exp;
        }

        public int getPoint() {
            return point;
        }

        public int getAll() {
            return all;
        }
    }

    /**
     * 每月任务：已完成 point，sequence 是各档
     */
    public static class MonthTask {
        private String name;
        private String exp;
        private int point;
        /**
         * The tier list is kept by reference, so changes to the list passed in show through
         * getSequence.
         */
        private List<Sequence> sequence;

        public MonthTask(String name, String exp, int point, List<Sequence> sequence) {
            this.name = name;
            this.exp = exp;
            this.point = point;
            this.sequence = sequence;
        }

        public String getName() {
            return name;
        }

        public String getExp() {
            return exp;
        }

        public int getPoint() {
            return point;
        }

        public List<Sequence> getSequence() {
            return sequence;
        }
    }

    /**
     * 每月任务的一档：累计到 to，比上一档多 need
     */
    public static class Sequence {
        private int to;
        private int need;

        public Sequence(int to, int need) {
            this.to = to;
            this.need = need;
        }

        public int getTo() {
            return to;
        }

        public int getNeed() {
            return need;
        }
    }
}
