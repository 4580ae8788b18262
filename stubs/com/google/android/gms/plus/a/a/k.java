// Stand-in for Google+'s person buffer (internal name), which cannot be had here: how many (b), each (b) and
// release (c).
package com.google.android.gms.plus.a.a;

import java.util.List;

public final class k {
	private List<a_2> people;

	public k(List<a_2> people) {
		this.people = people;
	}

	public int b() {
		return people.size();
	}

	public a_2 b(int index) {
		return people.get(index);
	}

	public void c() {
		people = null;
	}
}
