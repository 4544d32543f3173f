/*
 * Collects a title, an HTML message and up to two button texts with listeners through chained
 * setters. create or createWithIcon then inflates the ui_dialog layout, fills it and returns a
 * non-cancelable ThemeDialog. Every layout, style, drawable and view id is resolved by name
 * through ResourceHelper with a compiled R id passed alongside, and the context is cast to
 * Activity for those lookups, so it must be one. A button whose text was never set is hidden. A
 * click only hands the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to its listener and dismisses
 * nothing itself.
 */
package com.mitavo.app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;

/**
 * 对话框
 *
 */
public class DialogBuilder
{

    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private View customView;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    /**
     * -1 keeps the confirm button's background from the layout. Only the three-argument
     * setPositiveButton changes it.
     */
    private int positiveBackgroundRes = -1;

    public DialogBuilder(Context context)
    {
        this.context = context;
    }

    public DialogBuilder setMessage(String message)
    {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public DialogBuilder setPositiveButton(String text, int positiveBackgroundRes,
            DialogInterface.OnClickListener listener)
    {
        this.positiveText = text;
        this.positiveBackgroundRes = positiveBackgroundRes;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Leaves positiveBackgroundRes unchanged, so a background from an earlier three-argument call
     * still applies.
     */
    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener)
    {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener)
    {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Builds the same layout as create, but also shows the ui_dialog_img image loaded from the
     * drawable id res and resolves the theme by name. It skips the header and close-button setup
     * and the left alignment of multi-line messages.
     */
    public ThemeDialog createWithIcon(int res)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final ThemeDialog dialog = new ThemeDialog(context, ResourceHelper.getStyleId((Activity) context,"Dialog", R.style.Dialog));
        // Not cancelable, so the back key and outside touches do not close it, and closing is left
        // to code outside the builder, such as the listeners.
        dialog.setCancelable(false);

        View layout = inflater.inflate(ResourceHelper.getLayoutId((Activity) context,"ui_dialog", R.layout.ui_dialog), null);
        layout.setBackgroundResource(ResourceHelper.getDrawableId((Activity) context,"shape_u_dialog", R.drawable.shape_u_dialog));
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ((TextView) layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_txt_title", R.id.u_dialog_txt_title))).setText(title);

        ImageView img = (ImageView) layout.findViewById(ResourceHelper.getIdId((Activity) context,"ui_dialog_img", R.id.ui_dialog_img));
        img.setVisibility(View.VISIBLE);
        img.setImageDrawable(context.getResources().getDrawable(res));

        // Text, not the listener, decides visibility: a button with text but a null listener is
        // shown and gets no click handler here.
        if (positiveText != null)
        {
            Button confirm = ((Button) layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_confirm", R.id.u_dialog_confirm)));
            confirm.setText(positiveText);
            if (positiveBackgroundRes != -1)
            {
                confirm.setBackgroundResource(positiveBackgroundRes);
            }
            if (positiveListener != null)
            {
                confirm.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        }
        else
        {
            layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_confirm", R.id.u_dialog_confirm)).setVisibility(View.GONE);
        }

        if (negativeText != null)
        {
            ((Button) layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_cancel", R.id.u_dialog_cancel))).setText(negativeText);
            if (negativeListener != null)
            {
                layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_cancel", R.id.u_dialog_cancel))
                        .setOnClickListener(new View.OnClickListener()
                        {

                            @Override
                            public void onClick(View v)
                            {
                                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
        }
        else
        {
            layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_cancel", R.id.u_dialog_cancel)).setVisibility(View.GONE);
        }

        // message takes precedence over customView, and with neither set the layout's message view
        // is left as inflated. Html.fromHtml parses the message, so tags such as <br/> are
        // rendered rather than shown as text.
        if (message != null)
        {
            ((TextView) layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_msg", R.id.u_dialog_msg))).setText(Html.fromHtml(message));
        }
        else if (customView != null)
        {
            ((LinearLayout) layout.findViewById(ResourceHelper.getIdId((Activity) context,"content", R.id.content))).removeAllViews();
            ((LinearLayout) layout.findViewById(ResourceHelper.getIdId((Activity) context,"content", R.id.content))).addView(customView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 创建对话框
     * 
     * @return
     */
    public ThemeDialog create()
    {
        // Unlike createWithIcon, the theme comes straight from R.style.Dialog rather than by name.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ThemeDialog dialog = new ThemeDialog(context, R.style.Dialog);
        dialog.setCancelable(false);
        View layout = inflater.inflate(ResourceHelper.getLayoutId((Activity) context,"ui_dialog", R.layout.ui_dialog), null);
        layout.setBackgroundResource(ResourceHelper.getDrawableId((Activity) context,"shape_u_dialog", R.drawable.shape_u_dialog));
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ((TextView) layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_txt_title", R.id.u_dialog_txt_title))).setText(title);

        layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_btn_close", R.id.u_dialog_btn_close)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

        View headerView = layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_header_view", R.id.u_dialog_header_view));
        // The header is shown only when StringUtils.isBlank, with its second argument true,
        // reports the message as not blank.
        if (StringUtils.isBlank(message, true))
        {
            headerView.setVisibility(View.GONE);
        }
        else
        {
            headerView.setVisibility(View.VISIBLE);
        }
        headerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });

        if (positiveText != null)
        {
            Button confirm = ((Button) layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_confirm", R.id.u_dialog_confirm)));
            confirm.setText(positiveText);
            if (positiveBackgroundRes != -1)
            {
                confirm.setBackgroundResource(positiveBackgroundRes);
            }
            if (positiveListener != null)
            {
                confirm.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
        }
        else
        {
            layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_confirm", R.id.u_dialog_confirm)).setVisibility(View.GONE);
        }

        if (negativeText != null)
        {
            int cancel_id = ResourceHelper.getIdId((Activity) context,"u_dialog_cancel", R.id.u_dialog_cancel);
            ((Button) layout.findViewById(cancel_id)).setText(negativeText);
            if (negativeListener != null)
            {
                layout.findViewById(cancel_id).setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
        }
        else
        {
            layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_cancel", R.id.u_dialog_cancel)).setVisibility(View.GONE);
        }

        if (message != null)
        {
            TextView txtMsg = ((TextView) layout.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_msg", R.id.u_dialog_msg)));
            // A message containing the <br/> tag renders on several lines and is left-aligned.
            // Other messages keep the layout's alignment.
            if (message.indexOf("<br/>") >= 0)
            {
                txtMsg.setGravity(Gravity.LEFT);
            }
            txtMsg.setText(Html.fromHtml(message));
        }
        else if (customView != null)
        {
            int content_id = ResourceHelper.getIdId((Activity) context,"content", R.id.content);
            ((LinearLayout) layout.findViewById(content_id)).removeAllViews();
            ((LinearLayout) layout.findViewById(content_id)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        dialog.setContentView(layout);
        return dialog;
    }

}
