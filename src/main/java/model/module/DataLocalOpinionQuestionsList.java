/*
 * Holds a list of opinion questions built locally, each with its id, title, URL, image, answer
 * options and a total answer count. All three levels are static nested and Serializable, so the
 * whole tree can be passed as one object. The constructors set every field at once, and the
 * @SerializedName keys let Gson read or write the structure as JSON.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataLocalOpinionQuestionsList implements Serializable {

    /**
     * The JSON key is spelled qoestions_list, so JSON exchanged with this class must use that
     * exact key.
     */
    @SerializedName("qoestions_list")
    @Expose
    private List<QuestionsList> questionsList = null;

    public List<QuestionsList> getQoestions_list() {
        return questionsList;
    }

    public void setQoestions_list(List<QuestionsList> qoestions_list) {
        this.questionsList = qoestions_list;
    }

    /**
     * Keeps the given list reference, so later changes to that list show up here.
     */
    public DataLocalOpinionQuestionsList(List<QuestionsList> qoestions_list) {
        this.questionsList = qoestions_list;
    }

    /**
     * Its answerList is listed first among the fields, but the constructor takes the answer list
     * fifth, after queId, queTitle, queUrl and queImg.
     */
    static public class QuestionsList implements Serializable{

        @SerializedName("answer_list")
        @Expose
        private List<AnswerList> answerList = null;
        @SerializedName("que_id")
        @Expose
        private Integer queId;
        @SerializedName("que_title")
        @Expose
        private String queTitle;
        @SerializedName("que_url")
        @Expose
        private String queUrl;
        @SerializedName("que_img")
        @Expose
        private String queImg;
        /**
         * Unlike the other snake_case keys, this key is the camelCase name totalQuestionAnsCount.
         */
        @SerializedName("totalQuestionAnsCount")
        @Expose
        private Integer totalQuestionAnsCount;


        public Integer getQue_id() {
            return queId;
        }

        public void setQue_id(Integer queId) {
            this.queId = queId;
        }

        public String getQue_title() {
            return queTitle;
        }

        public void setQue_title(String queTitle) {
            this.queTitle = queTitle;
        }

        public String getQue_url() {
            return queUrl;
        }

        public void setQue_url(String queUrl) {
            this.queUrl = queUrl;
        }

        public String getQue_img() {
            return queImg;
        }

        public void setQue_img(String queImg) {
            this.queImg = queImg;
        }

        /**
         * The getter and setter use the name mAnswerList, but they read and write the answerList
         * field, which maps to the answer_list key.
         */
        public List<AnswerList> getmAnswerList() {
            return answerList;
        }

        public void setmAnswerList(List<AnswerList> mAnswerList) {
            this.answerList = mAnswerList;
        }

        public Integer getTotalQuestionAnsCount() {
            return totalQuestionAnsCount;
        }

        public void setTotalQuestionAnsCount(Integer totalQuestionAnsCount) {
            this.totalQuestionAnsCount = totalQuestionAnsCount;
        }

        /**
         * Arguments go in the order id, title, URL, image, answers, total; the three Strings sit
         * next to each other, so swapping them still compiles.
         */
        public QuestionsList(Integer queId, String queTitle, String queUrl, String queImg, List<AnswerList> mAnswerList, Integer totalQuestionAnsCount) {
            this.queId=queId;
            this.queTitle=queTitle;
            this.queUrl=queUrl;
            this.queImg=queImg;
            this.answerList=mAnswerList;
            this.totalQuestionAnsCount=totalQuestionAnsCount;
        }

        /**
         * This AnswerList is nested inside QuestionsList and is a different type from the
         * AnswerList classes in other files of this package. Refer to it as
         * DataLocalOpinionQuestionsList.QuestionsList.AnswerList when others are in scope.
         */
        static public class AnswerList implements Serializable {

            @SerializedName("option_id")
            @Expose
            private Integer optionId;
            @SerializedName("option_text")
            @Expose
            private String optionText;
            /**
             * isYouAnswered and totalAnswered are boxed Integers set through the constructor;
             * nothing here keeps totalAnswered in line with the question's totalQuestionAnsCount.
             */
            @SerializedName("is_you_answered")
            @Expose
            private Integer isYouAnswered;
            @SerializedName("total_answered")
            @Expose
            private Integer totalAnswered;

            public Integer getOption_id() {
                return optionId;
            }

            public void setOption_id(Integer optionId) {
                this.optionId = optionId;
            }

            public String getOption_text() {
                return optionText;
            }

            public void setOption_text(String optionText) {
                this.optionText = optionText;
            }

            public Integer getIs_you_answered() {
                return isYouAnswered;
            }

            public void setIs_you_answered(Integer isYouAnswered) {
                this.isYouAnswered = isYouAnswered;
            }

            public Integer getTotal_answered() {
                return totalAnswered;
            }

            public void setTotal_answered(Integer totalAnswered) {
                this.totalAnswered = totalAnswered;
            }

            /**
             * Arguments follow the field order: option id, text, the answered flag, then the
             * total.
             */
            public AnswerList(Integer optionId, String optionText, Integer isYouAnswered, Integer totalAnswered) {
                this.optionId=optionId;
                this.optionText=optionText;
                this.isYouAnswered=isYouAnswered;
                this.totalAnswered=totalAnswered;
            }
        }
    }
}
