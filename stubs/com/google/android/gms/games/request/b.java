// Stand-in for Play games' requests api (internal name), which cannot be had here: the game requests a bundle holds.
package com.google.android.gms.games.request;

import android.os.Bundle;

import java.util.ArrayList;

public interface b {
	ArrayList a(Bundle bundle);
}
