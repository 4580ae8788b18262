// Stand-in for Play services' DataHolder, which cannot be had here: the rows of a loaded result; b(status) is an
// empty one, as a failed load gives.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

public final class DataHolder {
	private final List<?> rows;
	private boolean closed;

	public DataHolder(List<?> rows) {
		this.rows = rows;
	}

	public static DataHolder b(int status) {
		return new DataHolder(new ArrayList<Object>());
	}

	public List<?> rows() {
		if(closed) throw new IllegalStateException("DataHolder is closed");
		return rows;
	}

	public void close() {
		closed = true;
	}
}
