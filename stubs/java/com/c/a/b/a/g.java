package com.c.a.b.a;

/**
 * Stand-in name for the image loader's queue order (the served Universal Image Loader's
 * QueueProcessingType, into which e_2.a_2 turns it).
 */
public enum g {
	FIFO, LIFO
}
