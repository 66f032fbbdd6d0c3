// Stand-in for Unity's player (the engine is not rebuilt): the one member this plug-in reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    public static Activity currentActivity;
}
