/*
 * Builds the pages of a ViewPager in which the user writes one poll per page: a question, an
 * optional link, two fixed answers and any number of extra answers added at run time.
 * instantiateItem inflates a page for the poll at that position, fills labels and hints from
 * Appconstant.localLanguageList, and wires listeners that work on a per-page PollItemHolder and on
 * single-element arrays those listeners share. Typing in the link field runs the shared URL
 * pattern and asks UrlPreviewer for a preview card. Pressing next or save checks the required
 * fields, writes the trimmed input back into that page's poll object, and then reports the page
 * and the button to the registered listener.
 */
package adapter.module.designID22;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import customclass.GlideApp;
import customclass.urlPriview.LinkModel;
import customclass.urlPriview.ResponseListener;
import customclass.urlPriview.UrlPreviewer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.module.DataLocalForSavePoll;

import util.Appconstant;
import util.Utils;

public class AdapterModuleDesignView22AddQuestion extends PagerAdapter{

    /**
     * The validation toasts cast this to Activity, so the adapter expects an Activity context.
     */
    private final Context context;
    /**
     * Held by reference, not copied: the next and save handlers write question, link and answers
     * straight into these items, so the caller sees the edits in its own list.
     */
    private final ArrayList<DataLocalForSavePoll> polls;
    /**
     * When this is null, the next and save buttons do nothing at all, not even the empty-field
     * checks.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Static, so each new adapter replaces the pattern seen by every instance.
     */
    private static Pattern urlPattern;
    /**
     * Fetched again from the context on every instantiateItem call.
     */
    private LayoutInflater inflater;


    public AdapterModuleDesignView22AddQuestion(Context context, ArrayList<DataLocalForSavePoll> polls) {
        this.context = context;
        this.polls = polls;
        urlPattern = Utils.geturlPattern();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {

        // One page per poll; an empty list gives a pager with no pages.
        return polls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View viewLayout = null;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            // Single-element arrays let the anonymous listeners below change these values, because
            // captured locals must be effectively final.
            final String[] url = {""};
            // Starts at 2 because the layout always has two fixed answer fields, so the first
            // added option is numbered 3.
            final int[] numberOfAnswer = {2};

            viewLayout = inflater.inflate(R.layout.img_poll_pager_add_question_item, container, false);

            final DataLocalForSavePoll item = polls.get(position);
            // A fresh holder per page; it is not recycled and exists only so the listeners of this
            // page can reach its views.
            final PollItemHolder holder = new PollItemHolder();

            holder.optionEdits = new ArrayList<>();
            holder.optionTexts = new ArrayList<>();
            holder.optionContainer = viewLayout.findViewById(R.id.linerAddMorePoll);

            holder.addOptionButton = viewLayout.findViewById(R.id.txtAddMOreOption);
            holder.nextButton = viewLayout.findViewById(R.id.txtNext);
            holder.saveButton = viewLayout.findViewById(R.id.txtSave);
            holder.optionHeader = viewLayout.findViewById(R.id.txtPollOptionTextHeader);
            holder.questionEdit = viewLayout.findViewById(R.id.edtPollQuestion);
            holder.urlEdit = viewLayout.findViewById(R.id.edtPollUrl);
            holder.answer1Edit = viewLayout.findViewById(R.id.edtPollAnswer1);
            holder.answer2Edit = viewLayout.findViewById(R.id.edtPollAnswer2);

            holder.questionLayout = viewLayout.findViewById(R.id.textinputPollQuestion);
            holder.urlLayout = viewLayout.findViewById(R.id.textinputPollUrl);
            holder.answer1Layout = viewLayout.findViewById(R.id.textInputAnswer1);
            holder.answer2Layout = viewLayout.findViewById(R.id.textInputAnswer2);

            holder.answer1Layout.setHint(Appconstant.localLanguageList.get(1268, "")+" 1");
            holder.answer2Layout.setHint(Appconstant.localLanguageList.get(1268, "")+" 2");
            holder.questionLayout.setHint(Appconstant.localLanguageList.get(1265, ""));
            holder.urlLayout.setHint(Appconstant.localLanguageList.get(1266, ""));

            holder.urlPreviewView = viewLayout.findViewById(R.id.viewUrlPreview);
            holder.richLinkImage = viewLayout.findViewById(R.id.rich_link_image);
            holder.richLinkTitle = viewLayout.findViewById(R.id.rich_link_title);
            holder.richLinkDesc = viewLayout.findViewById(R.id.rich_link_desp);
            holder.cancelUrlButton = viewLayout.findViewById(R.id.imgCancelUrl);

            // set local text
            holder.optionHeader.setText(Appconstant.localLanguageList.get(1267, ""));
            holder.addOptionButton.setText(Appconstant.localLanguageList.get(1269, ""));
            holder.nextButton.setText(Appconstant.localLanguageList.get(1270, ""));
            holder.saveButton.setText(Appconstant.localLanguageList.get(1271, ""));

            // Only the last page offers save; every earlier page offers next instead.
            if (position == polls.size() - 1) {
                // last page
                holder.nextButton.setVisibility(View.GONE);
                holder.saveButton.setVisibility(View.VISIBLE);
            } else {
                // not last page
                holder.nextButton.setVisibility(View.VISIBLE);
                holder.saveButton.setVisibility(View.GONE);
            }

            holder.addOptionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: from the starting 2, the first tap makes it 3 and the new field's
                    // hint ends in " 3"; removing an option lowers it again, so the next added
                    // field reuses that number.
                    numberOfAnswer[0]++;
                    holder.newOptionEdit = new EditText(context);

                    holder.optionEdits.add(holder.newOptionEdit);
                    holder.newOptionEdit.setHint(Appconstant.localLanguageList.get(1268, "") + " " + numberOfAnswer[0]);
                    holder.newOptionEdit.setMinLines(1);
                    holder.newOptionEdit.setMaxLines(3);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT);
                    layoutParams.setMargins(0, 0, 5, 0);
                    holder.newOptionEdit.setLayoutParams(layoutParams);

                    Drawable imgCancel = context.getResources().getDrawable(R.drawable.close_vector_gray);
                    holder.newOptionEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, imgCancel, null);

                    // Added options are appended below the existing ones in the container from the
                    // layout.
                    holder.optionContainer.addView(holder.newOptionEdit);

                    // tapping the right-hand cancel drawable clears and hides the option
                    for (int i = 0; i < holder.optionEdits.size(); i++) {
                        final int index = i;
                        holder.optionEdits.get(i).setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    // Index 2 of getCompoundDrawables is the right-hand drawable;
                                    // example: with a right edge of 1000 and a 48-wide icon, a
                                    // release at raw x 952 or more counts as a tap on the icon.
                                    if (motionEvent.getRawX() >= (holder.optionEdits.get(index).getRight() - holder.optionEdits.get(index).getCompoundDrawables()[2].getBounds().width())) {
                                        // The field is emptied as well as hidden, which is what
                                        // makes the save loops skip it, since they only keep
                                        // non-empty trimmed texts.
                                        holder.optionEdits.get(index).setText("");
                                        holder.optionEdits.get(index).setVisibility(View.GONE);
                                        numberOfAnswer[0]--;
                                        return true;
                                    }
                                }
                                // Returning false for any other touch lets the EditText handle it
                                // normally, so typing and cursor placement still work.
                                return false;
                            }
                        });
                    }
                }
            });

            holder.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Checks run in order question, first answer, second answer, and only the
                        // first empty field gets a toast; the comparison uses the untrimmed text.
                        if (holder.questionEdit.getText().toString().equalsIgnoreCase("")) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1285, ""), (Activity) context);
                        } else if (holder.answer1Edit.getText().toString().equalsIgnoreCase("")) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1286, ""), (Activity) context);
                        } else if (holder.answer2Edit.getText().toString().equalsIgnoreCase("")) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1287, ""), (Activity) context);
                        } else {
                            // The link is saved whether or not it matched the pattern or produced
                            // a preview.
                            item.setQuestion(holder.questionEdit.getText().toString().trim());
                            item.setUrl(holder.urlEdit.getText().toString().trim());

                            List<DataLocalForSavePoll.AnswerList> answerLists = new ArrayList<>();
                            answerLists.add(new DataLocalForSavePoll.AnswerList(holder.answer1Edit.getText().toString().trim()));
                            answerLists.add(new DataLocalForSavePoll.AnswerList(holder.answer2Edit.getText().toString().trim()));

                            // Extra options are kept in the order they were added, and hidden or
                            // blank ones are left out; example: options "A", "" and "B" give a
                            // list of the two fixed answers, then "A", then "B".
                            for (int i = 0; i < holder.optionEdits.size(); i++) {
                                if (!holder.optionEdits.get(i).getText().toString().trim().equals("")) {
                                    answerLists.add(new DataLocalForSavePoll.AnswerList(holder.optionEdits.get(i).getText().toString().trim()));
                                }
                            }

                            item.setAnswerList(answerLists);

                            // The second argument tells the listener which button fired: 0 for
                            // next here and 1 for save below.
                            itemClickListener.onItemClick(position, 0);
                        }
                    }
                }
            });

            // Same checks and write-back as the next button; only the value passed to the listener
            // differs.
            holder.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        if (holder.questionEdit.getText().toString().equalsIgnoreCase("")) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1285, ""), (Activity) context);
                        } else if (holder.answer1Edit.getText().toString().equalsIgnoreCase("")) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1286, ""), (Activity) context);
                        } else if (holder.answer2Edit.getText().toString().equalsIgnoreCase("")) {
                            Utils.showToastShort(Appconstant.localLanguageList.get(1287, ""), (Activity) context);
                        } else {
                            item.setQuestion(holder.questionEdit.getText().toString().trim());
                            item.setUrl(holder.urlEdit.getText().toString().trim());

                            List<DataLocalForSavePoll.AnswerList> answerLists = new ArrayList<>();
                            answerLists.add(new DataLocalForSavePoll.AnswerList(holder.answer1Edit.getText().toString().trim()));
                            answerLists.add(new DataLocalForSavePoll.AnswerList(holder.answer2Edit.getText().toString().trim()));

                            for (int i = 0; i < holder.optionEdits.size(); i++) {
                                if (!holder.optionEdits.get(i).getText().toString().trim().equals("")) {
                                    answerLists.add(new DataLocalForSavePoll.AnswerList(holder.optionEdits.get(i).getText().toString().trim()));
                                }
                            }

                            item.setAnswerList(answerLists);

                            itemClickListener.onItemClick(position, 1);
                        }
                    }
                }
            });

            holder.cancelUrlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text also fires the text watcher, but with empty input it does
                    // nothing, so the preview stays hidden.
                    holder.urlPreviewView.setVisibility(View.GONE);
                    url[0] = "";
                    holder.urlEdit.setText("");
                }
            });

            holder.urlEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String input = charSequence.toString();
                    // An empty field leaves both the preview and the last stored link untouched.
                    if (input.length() > 0) {
                        Matcher matcher = urlPattern.matcher(input);
                        int urlStart = 0;
                        int urlEnd = 0;
                        // If several links match, the last one wins; the substring runs from the
                        // start of group 1 to the end of the whole match.
                        while (matcher.find()) {
                            urlStart = matcher.start(1);
                            urlEnd = matcher.end();
                            url[0] = input.substring(urlStart, urlEnd);
                        }

                        // URLUtil.isValidUrl only checks the form of the string, so a candidate
                        // must still look like a well-formed URL before any request is made.
                        boolean validURL = URLUtil.isValidUrl(url[0]);

                        if (!url[0].equalsIgnoreCase("") && validURL) {
                            // fetching url preview data
                            UrlPreviewer urlPreviewer = new UrlPreviewer(new ResponseListener() {
                                @Override
                                public void onData(LinkModel parser) {
                                    holder.urlPreviewView.setVisibility(View.VISIBLE);
                                    holder.richLinkTitle.setText(parser.getTitle());
                                    holder.richLinkDesc.setText(parser.getDesc());
                                    if (context != null){
                                        // The image is loaded only when the preview has one;
                                        // otherwise the image view keeps whatever it showed
                                        // before.
                                        if (!parser.getImg().isEmpty()) {
                                            // Glide shows the default post image while loading, on
                                            // failure, and when the model is null.
                                            GlideApp
                                                    .with(context)
                                                    .load(parser.getImg())
                                                    .placeholder(R.drawable.img_default_post)
                                                    .error(R.drawable.img_default_post)
                                                    .fallback(R.drawable.img_default_post)
                                                    .into(holder.richLinkImage);
                                        }
                                    }
                                }

                                @Override
                                public void onError() {
                                    // A failed fetch hides the whole card but keeps the typed link
                                    // in the field and in url[0].
                                    holder.urlPreviewView.setVisibility(View.GONE);
                                }
                            });
                            // Getting preview
                            urlPreviewer.getPreview(url[0]);
                        } else {
                            holder.urlPreviewView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


        }

        // The inflated view itself is the page key, which is why isViewFromObject compares by
        // identity.
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key passed back is the view returned from instantiateItem, so removing it detaches
        // that page from the pager.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the very view that instantiateItem returned for this page.
        return view == object;
    }

    /**
     * Plain holder of one page's views and added option fields; its lists start empty for every
     * page.
     */
    final class PollItemHolder {
        TextView optionHeader;
        TextView addOptionButton;
        TextView nextButton;
        TextView saveButton;
        EditText questionEdit;
        EditText urlEdit;
        EditText answer1Edit;
        EditText answer2Edit;
        TextInputLayout questionLayout;
        TextInputLayout urlLayout;
        TextInputLayout answer1Layout;
        TextInputLayout answer2Layout;
        LinearLayout optionContainer;
        EditText newOptionEdit;
        /**
         * Every option field added by the button, including ones later hidden by their cancel
         * icon.
         */
        List<EditText> optionEdits;
        List<String> optionTexts;
        ImageView cancelUrlButton;
        View urlPreviewView;
        ImageView richLinkImage;
        TextView richLinkTitle;
        TextView richLinkDesc;
    }


    /**
     * Interface to handle onItemClick event
     */
    public interface OnItemClickListener{
        /**
         * position is the pager page whose poll was just filled in; itemPosition is 0 from the
         * next button and 1 from the save button.
         */
        void onItemClick(int position, int itemPosition);
    }
}
