// Stand-in for a mediated ad network's SDK entry.
package com.mbridge.msdk.system;

public class a_2 {
}
