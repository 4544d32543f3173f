/*
 * Replaces the system soft keyboard for one EditText with an in-app popup keyboard that has a
 * number panel and a letter panel. The constructor disables system input, binds touch, focus and
 * key listeners held in separate classes, then inflates the layout and wires each key by looking
 * up ids such as btn_num1 by name. Key presses insert at the cursor. The letter keys, delete keys
 * and clear key also maintain the static password string. showKeyBoard and hideKeyBoard toggle the
 * shared popup and the field's focusability. The letter panel's confirm key calls the Callback set
 * by setOnConfirmListener, then hides the keyboard.
 */
package com.mitavo.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;

//安全键盘工具类
public class KeyBoardUtil2 implements OnClickListener {
	private int screenHeight;
	Activity activity;
	EditText editText;
	private View keyboardView;
	private ViewGroup parentLayout;
	/**
	 * Sized in initView: 5 function keys per panel, 15 number keys and 26 letter keys, matching
	 * the btn_action0N, btn_abcactionN, btn_numN and btn_abcN ids.
	 */
	private TextView[] actionKeys;
	private TextView[] letterActionKeys;
	TextView[] numberKeys;
	TextView[] letterKeys;
	View numberPanel;
	View letterPanel;
	int inputType;
	/**
	 * Static, so all instances share one popup; a screen's new instance makes it anew.
	 */
	static PopupWindow popupWindow;
	/**
	 * Static and shared across instances. Letter keys append to it, both delete keys drop its last
	 * character and the clear key empties it. Number keys and space leave it unchanged.
	 */
	static String password = "";
	/**
	 * Lowercase labels in the same order as btn_abc1 through btn_abc26. toggleCase rewrites the
	 * key labels from this array by index.
	 */
	private String[] letters = { "q", "w", "e", "r", "t", "y", "u", "i", "o",
			"p", "a", "s", "d", "f", "g", "h", "j", "k", "l", "z", "x", "c", "v",
			"b", "n", "m" };
	/**
	 * 是否大写
	 */
	private boolean upperCase = false;

	Callback confirmListener;

	/**
	 * The EditText must be stored before its input type is read and system input is disabled.
	 * Listeners are bound before initView builds the popup.
	 */
	public KeyBoardUtil2(final Activity activity, EditText editText) {
		super();
		this.activity = activity;
		this.editText = editText;
		inputType = this.editText.getInputType();
		SoftInputHelper.disableSoftInput(this.editText, activity);// 禁用系统输入
		screenHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();// 获取屏幕高度
		bindEditTextListeners();
		initView(activity);// 初始化安全键盘
	}

	/**
	 * 绑定事件监听器
	 */
	@SuppressWarnings("deprecation")
	private void bindEditTextListeners() {
		// Each listener is handed this instance.
		editText.setOnTouchListener(new KeyboardTouchListener(this));
		editText.setOnFocusChangeListener(new KeyboardFocusListener(this));
		editText.setOnKeyListener(new KeyboardKeyListener(this));
	}

	/**
	 * 初始化安全键盘的视图
	 * 
	 */
	@SuppressWarnings("deprecation")
	private void initView(final Context context) {
		Log.e("Tag_hbh", "mKeyboardView1 = " + keyboardView);
		// keyboardView is null on a new instance, so each instance inflates its own layout and
		// finds both panels.
		if (keyboardView == null) {
			keyboardView = LayoutInflater.from(context).inflate(
					ResourceHelper.getLayoutId((Activity) context,
							"keybroadlayout", R.layout.keybroadlayout), null);
			numberPanel = keyboardView.findViewById(ResourceHelper.getIdId(
					(Activity) context, "keybroad_view01",
					R.id.keybroad_view01));
			letterPanel = keyboardView.findViewById(ResourceHelper.getIdId(
					(Activity) context, "keybroad_view02",
					R.id.keybroad_view02));
		}
		// Made anew for another screen, so no finished screen's view and context are kept.
		if (popupWindow == null || popupWindow.getContentView().getContext() != context) {
			// Any keyboard still showing from the old popup is dismissed before the reference is
			// replaced, so it does not stay on screen without an owner.
			dismissKeyBoard();
			popupWindow = new PopupWindow(keyboardView,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			// On the same screen, the popup is reused and given this instance's freshly inflated
			// view.
			popupWindow.setContentView(keyboardView);
		}
		keyboardView.setOnTouchListener(new KeyboardDismissListener(this));
		LogUtils.i("initContent");
		// 触摸popupwindow外部，popupwindow消失。
		popupWindow.setOutsideTouchable(true);
		numberKeys = new TextView[15];
		letterKeys = new TextView[26];
		letterActionKeys = new TextView[5];
		actionKeys = new TextView[5];

		// One loop over 26 indices wires every group. Indices 0-14 also wire number keys, 0-4 also
		// wire both panels' function keys, and every index wires a letter key. index is copied
		// into a final variable so the click handlers can capture it.
		for (int i = 0; i < letterKeys.length; i++) {
			final int index = i;
			if (i < 15) {
				// The layout must contain btn_num1 through btn_num15, because a missing id leaves
				// a null entry that the next line then dereferences.
				numberKeys[i] = (TextView) numberPanel.findViewById(context
						.getResources().getIdentifier("btn_num" + (i + 1),
								"id", context.getPackageName()));
				numberKeys[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Number keys insert their label at the cursor and do not touch password.
						insertText(editText, numberKeys[index].getText()
								.toString());
					}
				});

			}
			if (i < 5) {
				// 处理数字面板中的功能键
				actionKeys[i] = (TextView) numberPanel.findViewById(context
						.getResources().getIdentifier("btn_action0" + (i + 1),
								"id", context.getPackageName()));
				// 处理字母面板中的功能键
				letterActionKeys[i] = (TextView) letterPanel
						.findViewById(context
								.getResources()
								.getIdentifier(
										"btn_abcaction" + (i + 1),
										"id",
										context.getPackageName()));
				actionKeys[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Number-panel function keys by position: 0 delete, 1 clear, 2 and 4 hide,
						// 3 switch to the letter panel.
						switch (index) {
						case 0:
							// The guard is needed because substring(0, -1) would throw on an empty
							// string.
							if (!"".equals(password)) {
								password = password.substring(0,(password.length()-1));
							}
							deleteChar(editText);
							break;
						case 1:
							password ="";
							editText.setText("");
							break;
						case 2:
							hideKeyBoard();
							break;
						case 3:
							numberPanel.setVisibility(View.GONE);
							letterPanel.setVisibility(View.VISIBLE);
							break;
						case 4:
							hideKeyBoard();
							break;
						}
					}
				});

				letterActionKeys[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Letter-panel function keys by position: 0 case toggle, 1 delete, 2 back
						// to numbers, 3 confirm, 4 space.
						switch (index) {
						case 0:
							toggleCase();
							break;
						case 1:
							if (!"".equals(password)) {
								password = password.substring(0,(password.length()-1));
							}
							deleteChar(editText);
							break;
						case 2:
							letterPanel.setVisibility(View.GONE);
							numberPanel.setVisibility(View.VISIBLE);
							break;
						case 3:
							// The callback runs before hiding, so it still sees the popup showing
							// and the field focusable.
							if (confirmListener != null) {
								confirmListener.onDone();
							}
							hideKeyBoard();
							break;
						case 4:
							insertText(editText, " ");
							break;
						}
					}
				});

			}
			letterKeys[i] = (TextView) letterPanel.findViewById(context
					.getResources().getIdentifier("btn_abc" + (i + 1), "id",
							context.getPackageName()));
			letterKeys[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Appends the key's current label, so after a case toggle the letter is
					// recorded in whichever case is displayed.
					password += letterKeys[index].getText().toString();
					insertText(editText, letterKeys[index].getText().toString());
				}
			});
		}
	}

	/**
	 * 切换大小写
	 */
	final void toggleCase() {
		// Labels are rebuilt from letters by index each time, so the letter keys must stay in the
		// same order as that array.
		if (upperCase) {
			for (int i = 0; i < 26; i++) {
				letterKeys[i].setText(letters[i].toUpperCase());
			}
			upperCase = false;
		} else {
			for (int i = 0; i < 26; i++) {
				letterKeys[i].setText(letters[i].toLowerCase());
			}
			upperCase = true;
		}
	}

	/**
	 * 显示键盘
	 */
	public void showKeyBoard() {

		// Reset on every show because the popup is static, and another instance on the same screen
		// may have set its own view.
		popupWindow.setContentView(keyboardView);
		if (!popupWindow.isShowing()) {
			// Anchored to the decor view at bottom center, spanning the full width set when the
			// popup was created.
			popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		LogUtils.i("showKeyBoard");
		// The field becomes focusable again here; hideKeyBoard takes this away.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
	}

	@Override
	public void onClick(View v) {
		LogUtils.i("onClick");
	}

	/**
	 * 获得光标位置
	 * 
	 * @param editText
	 * @return 光标位置
	 */
	private int cursorPosition(EditText editText) {
		return editText.getSelectionStart();
	}

	/**
	 * 文本输入到editText指定位置
	 * 
	 */
	final void insertText(EditText editText, CharSequence text) {
		// Inserts at the selection start and leaves any selected text in place.
		int startPosition = cursorPosition(editText);
		editText.getText().insert(startPosition, text);
		// Runs after every insert to keep the system keyboard closed if focus has opened it.
		hideSystemInput(editText);
	}

	/**
	 * 删除editText光标前的一个字符
	 * 
	 */
	final void deleteChar(EditText editText) {
		// Does nothing when the field is empty or the cursor is at the start. Otherwise it removes
		// the one character before the cursor; for example, cursor 3 in "abcd" removes 'c'.
		if ((editText.getText().toString().length() > 0)
				&& (cursorPosition(editText) > 0)) {
			editText.getText().delete(cursorPosition(editText) - 1,
					cursorPosition(editText));
		}
	}

	/**
	 * 隐藏安全键盘
	 */
	public void hideKeyBoard() {
		// Removes focusability so the field lets go of focus, scrolls parentLayout back when one
		// is set, then dismisses the popup.
		if (popupWindow != null && popupWindow.isShowing()) {
			editText.setFocusable(false);
			editText.setFocusableInTouchMode(false);
			if (parentLayout != null) {
				parentLayout.scrollTo(0, 0);
			}
			popupWindow.dismiss();
		}
	}

	/**
	 * Static, so code without an instance can close whichever keyboard is showing. Unlike
	 * hideKeyBoard, it leaves focusability and scroll untouched.
	 */
	public static void dismissKeyBoard() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 隐藏系统键盘
	 */
	final void hideSystemInput(EditText edit) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}

	/**
	 * Only the letter panel's confirm key calls this listener. Passing null turns the callback
	 * off.
	 */
	public void setOnConfirmListener(Callback listener) {
		confirmListener = listener;
	}

}
