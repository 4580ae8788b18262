// Stand-in for Google+'s Plus, which cannot be had here: the people api, whose people are the games service
// stand-in's players; they have a photo when System property "gms.photos" gives the base URL photos are served
// from (the id and ".png" follow).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.v;
import com.google.android.gms.common.api.y;
import com.google.android.gms.plus.a.a.a_2;
import com.google.android.gms.plus.a.a.k;

import java.util.ArrayList;

public final class Plus {
	public static final People PeopleApi = new People();

	public static final class People {
		/** The signed-in person. */
		public a_2 a(n client) {
			return person(com.google.android.gms.games.c_2.a(client).b());
		}

		public v a(n client, final String... ids) {
			return client.b(new v() {
				protected void a(h connection) {
					ArrayList<a_2> people = new ArrayList<a_2>();
					for(String id : ids) people.add(person(id));
					setResult(new d(new Status(0), new k(people)));
				}

				public y b(Status status) {
					return new d(status, null);
				}
			});
		}

		private static a_2 person(String id) {
			String photos = System.getProperty("gms.photos");
			return new a_2(id, photos == null ? null : photos + id + ".png");
		}
	}
}
