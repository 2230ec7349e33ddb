/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.telmetia.boomoji.discover.vrfilm.model;

import java.io.Serializable;

public class VrFilmTypeModel implements Serializable{
}
