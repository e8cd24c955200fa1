/*
 * Response wrapper around a list of ADData entries kept in carouselDTOList.
 */
package com.js.cjyh.response;

import com.js.cjyh.model.ADData;

import java.io.Serializable;
import java.util.List;

public class ADRes implements Serializable {

    private List<ADData> carouselDTOList;

    public List<ADData> getCarouselDTOList() {
        return carouselDTOList;
    }

    public void setCarouselDTOList(List<ADData> carouselDTOList) {
        this.carouselDTOList = carouselDTOList;
    }

    /**
     * Builds the text by concatenating the list, so each ADData's own toString decides the output;
     * a null list prints as null.
     */
    @Override
    public String toString() {
        return "ADRes{" +
                "carouselDTOList=" + carouselDTOList +
                '}';
    }
}
