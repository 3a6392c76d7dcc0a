package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.live.LiveStatusResponse;

/**
 * The anchor's own room state, as the home screen asks it: the same reply as LiveStatusResponse.
 */
public class anchorStateBean extends LiveStatusResponse {
}
