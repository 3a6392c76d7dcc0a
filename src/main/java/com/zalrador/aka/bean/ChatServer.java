package com.zalrador.aka.bean;

import java.io.Serializable;

/**
 * The chat server entry of a hall item. Nothing reads its contents (the room's chat server is
 * taken from the slot settings), so it keeps none; it is Serializable because HallMasterData is.
 */
public class ChatServer implements Serializable {
	private static final long serialVersionUID = 1L;
}
