/*
 * Static factory for a loading dialog. It inflates ui_dialog_loading, starts the loading animation
 * on its image, shows or hides the tip text, and wraps the result in a cancelable Dialog. It also
 * schedules a DismissTask 9500 ms later on a shared Handler. The returned object is a plain
 * Dialog, not a LoadingDialog, and the context must be an Activity because every resource id is
 * resolved by name through ResourceHelper with it.
 */
package com.mitavo.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;

public class LoadingDialog extends ProgressDialog
{
    /**
     * Created when the class is initialized, so it posts to the looper of that thread.
     * Initializing the class on a thread without a looper throws.
     */
    private static Handler handler = new Handler();

    /**
     * 得到自定义的progressDialog
     * 
     * @param context
     * @param msg
     *            提示
     * @return
     */
    public static Dialog createLoadingDialog(Context context, String msg)
    {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(ResourceHelper.getLayoutId((Activity) context,"ui_dialog_loading", R.layout.ui_dialog_loading), null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(ResourceHelper.getIdId((Activity) context,"dialog_view", R.id.dialog_view));// 加载布局
        layout.setBackgroundResource(ResourceHelper.getDrawableId((Activity) context,"shape_u_dialog2", R.drawable.shape_u_dialog2));// 设置背景
        ImageView spaceshipImage = (ImageView) v.findViewById(ResourceHelper.getIdId((Activity) context,"img", R.id.img));

        // 加载动画
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(AnimationUtils.loadAnimation(context,
                ResourceHelper.getAnimId((Activity) context,"u_dialog_loading_animation", R.anim.u_dialog_loading_animation)));
        TextView tipTextView = (TextView) v.findViewById(ResourceHelper.getIdId((Activity) context,"u_dialog_loading_txt", R.id.u_dialog_loading_txt));// 提示文字
        // 判断是否为空
        if (!StringUtils.isBlank(msg, true))
        {
            tipTextView.setVisibility(View.VISIBLE);
            tipTextView.setText(msg);// 设置加载信息
        }
        else
        {
            tipTextView.setVisibility(View.GONE);
        }

        Dialog dialog = new Dialog(context, ResourceHelper.getStyleId((Activity) context,"default_progress_dialog", R.style.default_progress_dialog));// 创建自定义样式dialog
        // Cancelable, so the back key can close it before the timer does.
        dialog.setCancelable(true);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        // The timer starts at creation, not at show. DismissTask checks isShowing once, so a
        // dialog shown after 9500 ms is not closed by it, and one closed earlier is left alone.
        handler.postDelayed(new DismissTask(dialog), 9500);
        return dialog;
    }

    protected LoadingDialog()
    {
        super(null);
    }

}
