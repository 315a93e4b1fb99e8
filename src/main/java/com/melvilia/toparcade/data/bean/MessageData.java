/*
 * Holds the message-center summary parsed from JSON, split into activity, dynamic and system
 * parts. The activity and system parts each carry a preview of one message as
 * ActivityMessage.FirstMessage plus unread counts. The dynamic part carries only unread counts for
 * comments, follows and likes. Each part is null when its key is missing.
 */
package com.melvilia.toparcade.data.bean;

import java.util.Date;

public class MessageData {

    private ActivityMessage activityMessage;
    private DynamicMessage dynamicMessage;
    private SysMessage sysMessage;

    public ActivityMessage getActivityMessage() {
        return activityMessage;
    }

    public DynamicMessage getDynamicMessage() {
        return dynamicMessage;
    }

    public SysMessage getSysMessage() {
        return sysMessage;
    }

    /**
     * Reuses ActivityMessage.FirstMessage for its preview, so both previews share the same fields
     * and getters.
     */
    public class SysMessage {

        private ActivityMessage.FirstMessage firstMessage;
        private int notReadNumMessage;

        public ActivityMessage.FirstMessage getFirstMessage() {
            return firstMessage;
        }

        public int getNotReadNumMessage() {
            return notReadNumMessage;
        }
    }

    /**
     * An inner rather than static class, so each instance belongs to an enclosing MessageData.
     * Building one directly needs outer.new ActivityMessage(), and the same holds for the other
     * two parts and FirstMessage.
     */
    public class ActivityMessage {

        private FirstMessage firstMessage;
        private int notReadNumActivity;
        private int notReadNum;

        public FirstMessage getFirstMessage() {
            return firstMessage;
        }

        public int getNotReadNum() {
            return notReadNum;
        }

        public class FirstMessage {

            private int messageEnumType;
            private String activityTitle;
            private String logTitle;
            private Date createTime;
            private String logContent;
            private String activityId;
            private String isRead;

            public String getActivityTitle() {
                return activityTitle;
            }

            /**
             * Returns the Date itself, unformatted, leaving the display pattern to the caller.
             */
            public Date getCreateTime() {
                return createTime;
            }

            public String getLogContent() {
                return logContent;
            }

            public int getMessageEnumType() {
                return messageEnumType;
            }

            /**
             * The only setter in MessageData and its inner classes. It changes the message type in
             * place after parsing.
             */
            public void setMessageEnumType(int messageEnumType) {
                this.messageEnumType = messageEnumType;
            }
        }
    }

    public class DynamicMessage {

        private int notReadNumComment;
        private int notReadNumFollow;
        private int notReadNumLikes;

        public int getNotReadNumComment() {
            return notReadNumComment;
        }

        public int getNotReadNumFollow() {
            return notReadNumFollow;
        }

        public int getNotReadNumLikes() {
            return notReadNumLikes;
        }
    }

}
