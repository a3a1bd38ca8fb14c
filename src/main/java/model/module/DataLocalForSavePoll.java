/*
 * Holds a poll built on the device: a question, an optional URL and a list of answer texts. It is
 * Serializable, with a Serializable nested answer type, so it can be passed as one object. The
 * @SerializedName keys let Gson write it as JSON.
 */
package model.module;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataLocalForSavePoll implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("answer_list")
    @Expose
    private List<AnswerList> answerList = null;
    @SerializedName("question")
    @Expose
    private String question;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * This pair and getAnswerList/setAnswerList read and write the same field, so a list set
     * through one pair is returned by the other.
     */
    public List<AnswerList> getArrAnswerList() {
        return answerList;
    }

    public void setArrAnswerList(List<AnswerList> arrAnswerList) {
        this.answerList = arrAnswerList;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<AnswerList> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerList> answerList) {
        this.answerList = answerList;
    }

    /**
     * The only constructor takes the question and answers; url stays null until setUrl is called.
     */
    public DataLocalForSavePoll(String question, List<AnswerList> answerList) {
        this.question = question;
        this.answerList = answerList;
    }

    /**
     * Static nested, so it can be built without an outer instance, as the single-argument
     * constructor allows.
     */
    static public class AnswerList implements Serializable {

        @SerializedName("text")
        @Expose
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public AnswerList(String text) {
            this.text = text;
        }

    }
}
