// Stand-in for Unity's UnityPlayer: UnitySendMessage prints the message and keeps it for tests and UnityHost.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
	/** Every message sent, in order. */
	public static final List<String> messages = new CopyOnWriteArrayList<String>();

	/**
	 * Unity calls the GameObject's method; this only keeps the text.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + ": " + message);
		messages.add(message);
	}
}
