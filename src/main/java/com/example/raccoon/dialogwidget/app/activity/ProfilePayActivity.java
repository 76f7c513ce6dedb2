/*
 * Turns each child of planLayout into a selectable plan card and wires both payment buttons to
 * this activity. Selecting a card raises its elevation and stores its tag on selectedPlanView,
 * where the payment handlers read it.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alipay.sdk.app.PayResultActivity;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;

abstract public class ProfilePayActivity extends ProfileBaseActivity {
    /**
     * Both elevations are computed once, at class load, from App.appContext, which must already be
     * set by then.
     */
    public static int normalElevation = PayResultActivity.Helpers.dpToPx(App.appContext, 1.0F);
    public static int selectedElevation = PayResultActivity.Helpers.dpToPx(App.appContext, 4.0F);
    public TextView selectedPlanView;
    public CardView[] planCards;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs planLayout from ProfileBaseActivity.onCreate, and every child must be a CardView
        // or the cast fails.
        planCards = new CardView[planLayout.getChildCount()];

        for (int i = 0; i < planLayout.getChildCount(); i++) {
            planCards[i] = (CardView) planLayout.getChildAt(i);
            planCards[i].setOnClickListener(new PlanClickListener());
        }

        selectedPlanView = findViewById(R.id.selectedPlanView);

        findViewById(R.id.payAliPayButton).setOnClickListener(this);
        findViewById(R.id.payWxBtn).setOnClickListener(this);
    }

    public class PlanClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Lowers every card first, so only the tapped card stays raised.
            for (int i = 0; i < planCards.length; i++)
                planCards[i].setCardElevation(normalElevation);
            CardView cardView = (CardView) v;
            cardView.setCardElevation(selectedElevation);

            // The plan name is read from the first child of the card's first child.
            TextView textView1 = (TextView) ((ViewGroup)cardView.getChildAt(0)).getChildAt(0);
            String choicedPlan = textView1.getText().toString();
            selectedPlanView.setTag(cardView.getTag());
            selectedPlanView.setText(String.format("所选套餐：%s", choicedPlan));
        }
    }
}
