/*
 * Backs a list of colour swatches, each row pairing the colour string and the label at the same
 * index. Both arrays are held by reference and edited in place through setColorValue and setLabel,
 * so a change shows once the row is bound again. Rows are built by createViewHolder and filled by
 * bindItem, which also sets the margins for the row.
 */
package org.valnedex.android.wear.watchface.config;

import android.support.v7.widget.at;
import android.support.v7.widget.bg;
import android.support.wearable.view.ag;
import android.support.wearable.view.ao;
import android.view.ViewGroup;

import java.util.Arrays;

import org.valnedex.android.wear.watchface.hud.R;

public class ColorListAdapter extends ag {
	/**
	 * Holds colour strings in "#RRGGBB" form and must be at least as long as labels, because
	 * bindItem indexes it by every row position up to labels.length - 1.
	 */
	private final String[] colorValues;
	private final String[] labels;
	final BaseConfigActivity activity;

	public ColorListAdapter(final BaseConfigActivity activity,
			final String colors[], final String labels[]) {
		this.activity = activity;
		// colors may be null but labels may not, since labels.length sizes the filled array.
		if (colors == null) {
			// Without explicit colors every item shows the same swatch
			this.colorValues = new String[labels.length];
			Arrays.fill(this.colorValues,
					String.format("#%06X", 0x2878FF));
		} else {
			this.colorValues = colors;
		}
		this.labels = labels;
	}

	@Override
	public int a() {
		// The row count comes from labels alone.
		return labels.length;
	}

	@Override
	public bg a(final ViewGroup parent, final int viewType) {
		return createViewHolder(parent, viewType);
	}

	public void setColorValue(final int index, final String value) {
		this.colorValues[index] = value;
	}

	@Override
	public void a(final bg holder, final int position) {
		bindItem((ao) holder, position);
	}

	public void bindItem(final ao viewHolder, final int position) {
		final ColorItemViewHolder holder = (ColorItemViewHolder) viewHolder;
		final String color = colorValues[position];
		final String label = labels[position];
		holder.pickerView.setColorAndLabel(color, label);
		final at params = new at(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The margin is read from resources on every bind.
		final int margin = (int) activity.getResources().getDimension(
				R.dimen.digital_config_color_picker_item_margin);
		// With a single row, position 0 is also the last one; this branch is checked first, so
		// that row gets only the top margin.
		if (position == 0) {
			params.setMargins(0, margin, 0, 0);
		} else if (position == labels.length - 1) {
			params.setMargins(0, 0, 0, margin);
		} else {
			params.setMargins(0, 0, 0, 0);
		}
		holder.a.setLayoutParams(params);
	}

	public void setLabel(final int position, final String label) {
		labels[position] = label;
	}

	public ColorItemViewHolder createViewHolder(final ViewGroup parent,
			final int viewType) {
		return new ColorItemViewHolder(new ColorPickerItem(parent.getContext()));
	}
}
