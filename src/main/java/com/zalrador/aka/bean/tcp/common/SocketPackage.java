/*
 * Pairs a head encoder and a body encoder for one packet; both public fields start null.
 */
package com.zalrador.aka.bean.tcp.common;

/**
 * 数据包
 *
 */

public class SocketPackage {
	public SocketPackageHead packageHead;
	public SocketPackageBody packageBody;
}
