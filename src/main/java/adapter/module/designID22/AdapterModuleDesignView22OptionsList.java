/*
 * Shows the options of one poll question as rows, each with a letter, the option text and, once
 * the question has answers, each option's share of the total as a percentage. The selected style
 * of a row comes from the answer's answered flag, which is changed by the click listener, not by
 * this adapter. Taps are only forwarded to the listener, with the row's current position and the
 * option id.
 */
package adapter.module.designID22;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quasabex.startupWeb.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import model.module.DataLocalOpinionQuestionsList;

public class AdapterModuleDesignView22OptionsList extends RecyclerView.Adapter<AdapterModuleDesignView22OptionsList.ViewHolder> {

    private final Context   context;
    private OnItemClickListener itemClickListener;

    private List<DataLocalOpinionQuestionsList.QuestionsList.AnswerList> answers = new ArrayList<>();
    int pollClosed = 0;
    /**
     * Base for the percentages; when it is 0 or less, the percentage text is hidden.
     */
    int totalAnswered = 0;

    public AdapterModuleDesignView22OptionsList(Context c, List<DataLocalOpinionQuestionsList.QuestionsList.AnswerList> answersList, int pollClosed, int totalAnswered) {
        this.context = c;
        this.answers = answersList;
        this.pollClosed = pollClosed;
        this.totalAnswered = totalAnswered;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int optionId);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public AdapterModuleDesignView22OptionsList.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_question_option_item, parent, false);

        return new AdapterModuleDesignView22OptionsList.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterModuleDesignView22OptionsList.ViewHolder holder, final int position) {

        final DataLocalOpinionQuestionsList.QuestionsList.AnswerList answer = answers.get(position);

        holder.nameText.setText(answer.getOption_text().trim());

        if (totalAnswered > 0) {
            holder.countText.setVisibility(View.VISIBLE);

            int answerCount = answer.getTotal_answered();

            // With 1 answer out of 3, the share is 33.333…, and the pattern "##.##" turns it into
            // "33.33 %". With 3 out of 3 it shows "100 %".
            Double percentage = ((double) answerCount / (double) totalAnswered) * 100;
            DecimalFormat df = new DecimalFormat("##.##");

            holder.countText.setText(df.format(percentage) + " %");
        } else {
            holder.countText.setVisibility(View.GONE);
        }

        // Rows 0 to 25 get the letters A to Z. Later rows show their zero-based position, so row
        // 26 shows "26".
        if (getAlphabetLetter(position) != null)
            holder.sequenceText.setText(getAlphabetLetter(position));
        else
            holder.sequenceText.setText(String.valueOf(position));


        // Flag 1 marks the option this user picked and gives it the filled style with white text.
        if (answer.getIs_you_answered() == 1) {

            holder.sequenceText.setBackgroundResource(R.drawable.drawable_option_selected);
            holder.sequenceText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.sequenceText.setBackgroundResource(R.drawable.drawable_option_normal);
            holder.sequenceText.setTextColor(context.getResources().getColor(R.color.app_market_color));
        }

        holder.lineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(itemClickListener == null)) {
                    // Reads the row's position at click time instead of the bound position.
                    // RecyclerView returns NO_POSITION (-1) while a layout is pending.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), answer.getOption_id());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    //returns the upper case letter (A - Z) for 0 - 25, otherwise null
    private static String getAlphabetLetter(int ch) {
        char[] alpha = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        // Only 0 to 25 map to letters; larger values return null.
        return (ch > 25) ? null : Character.toString(alpha[ch]);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the row's position.
        return position;
    }

    /**
     * Caches the row's widgets once per inflated row so binding does not repeat the view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView sequenceText;
        final TextView nameText;
        final TextView countText;
        final RelativeLayout lineLayout;

        ViewHolder(View itemView) {
            super(itemView);
            sequenceText = (TextView) itemView.findViewById(R.id.txtSequense);
            nameText     = (TextView) itemView.findViewById(R.id.txtName);
            countText    = (TextView) itemView.findViewById(R.id.txtCount);
            lineLayout   = (RelativeLayout) itemView.findViewById(R.id.relativeLine);
        }
    }
}
