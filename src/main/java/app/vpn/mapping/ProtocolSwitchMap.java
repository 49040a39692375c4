/*
 * Table indexed by TransportProtocol ordinal that gives TCP the value 1 and UDP 2, while any other
 * constant keeps the default 0.
 */
package app.vpn.mapping;

import app.model.TransportProtocol;

/**
 * Ordinal lookup table for switching over {@link TransportProtocol}
 */
public final class ProtocolSwitchMap {
	public static final int[] $SwitchMap$app$model$TransportProtocol = new int[TransportProtocol.values().length];

	static {
		$SwitchMap$app$model$TransportProtocol[TransportProtocol.TCP.ordinal()] = 1;
		$SwitchMap$app$model$TransportProtocol[TransportProtocol.UDP.ordinal()] = 2;
	}
}
