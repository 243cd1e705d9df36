// Stand-in for AndroidX's FragmentActivity under its obfuscated name, handing on to the served
// androidx.fragment class.
package v.m.a;

import androidx.fragment.app.FragmentActivity;

public class e extends FragmentActivity {
}
