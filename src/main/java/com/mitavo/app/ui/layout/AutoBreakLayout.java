/*
 * Flow layout that places children left to right and wraps them onto new rows when the measured
 * width runs out. onMeasure groups the measured children into rows and stores each row's item
 * count, leftover width and height in the shared rows list, then sizes the view from their total
 * height. onLayout walks the children again, reading rows by index to center each child vertically
 * in its row and to widen it by an equal share of the row's leftover width. onMeasure must
 * therefore run before onLayout, and it rebuilds rows only when the child count or width changes.
 */
package com.mitavo.app.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class AutoBreakLayout extends FrameLayout {

	public AutoBreakLayout(Context context) {
		super(context);
	}

	public AutoBreakLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoBreakLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Child count and width from the last row rebuild; while both stay the same, onMeasure keeps
	 * rows as they are, even if a child's size changes.
	 */
	private int lastChildCount = 0;
	private int lastWidth = 0;
	/**
	 * Filled only by onMeasure and read by index in onLayout, in child order.
	 */
	private ArrayList<RowInfo> rows = new ArrayList<RowInfo>();

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// These pixel spacings must match the ones in onMeasure and getRowTotalHeight, or the
		// layout will place children away from the measured rows.
		final int leftPadding = 5;
		final int topPadding = 5;
		final int hSpace = 5;
		final int vSpace = 5;
		final int count = this.getChildCount();
		final int totalWidth = this.getMeasuredWidth();

		int posX = leftPadding;
		int posY = topPadding;
		int childLayoutWidth = 0;
		int childLayoutHeight = 0;
		int rowNumber = 0;
		short rowHeight = 0;
		// These starting values apply only until rows is read; past the last recorded row, the
		// previous row's values stay in effect.
		short itemCountInRow = 1;
		// 当前行剩余的宽度
		int freeWidthInRow = 0;

		for (int i = 0; i < count; i++) {

			View child = this.getChildAt(i);

			// 已经在onMeasure中测量好了，而不是在这里
			childLayoutWidth = child.getMeasuredWidth();
			childLayoutHeight = child.getMeasuredHeight();

			// Row values are read again for every child, so freeWidthInRow is the current row's
			// leftover split evenly: 30 px left in a row of 3 gives each child 10 px more width,
			// and integer division drops any remainder.
			if (rowNumber < rows.size()) {
				rowHeight = rows.get(rowNumber).height;
				itemCountInRow = rows.get(rowNumber).itemCount;
				// 每行剩余宽度分成itemCountInRow份
				if (itemCountInRow > 0)
					freeWidthInRow = rows.get(rowNumber).freeWidth / itemCountInRow;
			}

			// The child would cross the right edge, with leftPadding reused as the right margin,
			// so it starts the next row.
			if (posX + childLayoutWidth + leftPadding > totalWidth) {
				// 如果只有一个
				if (itemCountInRow == 1 && i == 0) {
					// 如果是数量是1，而且是第一个，那么就不能换行，避免死循环
					child.layout(posX, (rowHeight - childLayoutHeight) / 2 + posY, posX + childLayoutWidth + freeWidthInRow, (rowHeight - childLayoutHeight) / 2 + posY
							+ childLayoutHeight);
					posX = leftPadding;
					posY += rowHeight + vSpace;
					rowNumber++;
				} else {
					posY += rowHeight + vSpace;
					// tempX is the right end the child would reach alone on a fresh row; past
					// totalWidth, it takes that row by itself.
					int tempX = leftPadding + childLayoutWidth + hSpace;
					rowNumber++;
					if (rowNumber < rows.size()) {
						rowHeight = rows.get(rowNumber).height;
						itemCountInRow = rows.get(rowNumber).itemCount;
						// 每行剩余宽度分成itemCountInRow份
						if (itemCountInRow > 0)
							freeWidthInRow = rows.get(rowNumber).freeWidth / itemCountInRow;
					}
					// A child too wide even for an empty row fills its row alone, so the row count
					// and y advance once more right after it.
					if (tempX > totalWidth) {
						child.layout(leftPadding, (rowHeight - childLayoutHeight) / 2 + posY, leftPadding + childLayoutWidth + freeWidthInRow, (rowHeight - childLayoutHeight) / 2 + posY
								+ childLayoutHeight);
						posX = leftPadding;
						posY += rowHeight + vSpace;
						rowNumber++;
					} else {
						child.layout(leftPadding, (rowHeight - childLayoutHeight) / 2 + posY, leftPadding + childLayoutWidth + freeWidthInRow, (rowHeight - childLayoutHeight) / 2 + posY
								+ childLayoutHeight);
						// The next child starts after this one's widened width plus the gap.
						posX = leftPadding + childLayoutWidth + freeWidthInRow + hSpace;
					}
				}
			} else {
				// It fits: the child is placed at posX, widened by its share, and the cursor moves
				// past it.
				child.layout(posX, (rowHeight - childLayoutHeight) / 2 + posY, posX + childLayoutWidth + freeWidthInRow, (rowHeight - childLayoutHeight) / 2 + posY + childLayoutHeight);
				posX += childLayoutWidth + freeWidthInRow + hSpace;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// FrameLayout's measure pass measures every child first; the loop below and onLayout read
		// those measured sizes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int leftPadding = 5;
		final int topPadding = 5;
		final int hSpace = 5;
		final int vSpace = 5;

		int width = getMeasuredWidth();
		final int count = this.getChildCount();

		int estimatedHeight = topPadding;
		// Rows are rebuilt only when the child count or the width has changed since the last
		// rebuild.
		if ((lastChildCount != count) || width != lastWidth) {
			lastChildCount = count;
			lastWidth = width;
			rows.clear();
			// 每行宽度
			int rowWidthCount = leftPadding;
			int itemCountInRow = 0;
			// 每行高度
			int rowHeight = 0;
			int childMeasuredWidth = 0;
			int childMeasuredHeight = 0;
			for (int i = 0; i < count; i++) {
				View v = this.getChildAt(i);
				childMeasuredWidth = v.getMeasuredWidth();
				childMeasuredHeight = v.getMeasuredHeight();

				// 累加每一行的宽度
				rowWidthCount += childMeasuredWidth + hSpace;
				itemCountInRow++;
				// Example, width 100 with 40 px children: 50, then 95, then 140 reaches the width,
				// so the first two form a row with 100 - 95 = 5 px free, and the third starts a
				// new row at 5 + 45 = 50.
				if (rowWidthCount >= width) {
					// 如果一行中只有一个元素，就直接显示它
					if (itemCountInRow < 2) {
						// 第一个
						rows.add(new RowInfo(this, itemCountInRow, width - leftPadding - childMeasuredWidth - hSpace, childMeasuredHeight));
						itemCountInRow = 0;
						estimatedHeight += childMeasuredHeight + vSpace;
						rowHeight = 0;
						rowWidthCount = leftPadding;
					} else {

						// The current child is left out of this row: the count drops by one, the
						// free width excludes it, and the height is the tallest earlier child.
						rows.add(new RowInfo(this, itemCountInRow - 1, width - (rowWidthCount - childMeasuredWidth - hSpace), rowHeight));

						// 换行
						rowWidthCount = leftPadding + childMeasuredWidth + hSpace;
						itemCountInRow = 1;
						estimatedHeight += rowHeight + vSpace;
						// The child that overflowed now opens the next row, so its height seeds
						// that row's height.
						rowHeight = childMeasuredHeight;
					}
				} else {
					// 每行中可以加入新的元素
					rowHeight = Math.max(rowHeight, childMeasuredHeight);
				}
			}
			// The last row never reaches the width check, so it is recorded here if it holds any
			// child.
			if (itemCountInRow > 0) {
				// 有元素，但是没有达到width容量，因为这一行没有加入到rows
				rows.add(new RowInfo(this, itemCountInRow, width - rowWidthCount, rowHeight));
				estimatedHeight += rowHeight + vSpace;
			}
		} else {
			// With rows reused, the total comes from the stored heights; it matches the fresh
			// estimate because vSpace and topPadding are both 5.
			estimatedHeight = getRowTotalHeight();
		}

		// resolveSize keeps the estimate unless the parent's spec fixes the size exactly or caps
		// it lower.
		super.setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(estimatedHeight, heightMeasureSpec));
	}

	/**
	 * Sums the heights stored in rows, starting with one vSpace and adding one vSpace after each
	 * row.
	 */
	private int getRowTotalHeight() {
		final int vSpace = 5;
		int h = vSpace;
		for (RowInfo row : rows) {
			h += row.height + vSpace;
		}
		return h;
	}
}
