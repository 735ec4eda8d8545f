package cn.com.belmerio.appui.jyhd.zhifu.utils;

import cn.com.belmerio.appui.jyhd.zhifu.DTO.ZhiFuQingDanDTO;

import java.io.Serializable;
import java.util.Map;

/**
 * The picked bills, so that they can travel in an Intent.
 */
public class SerializableMap implements Serializable {
    private Map<String, ZhiFuQingDanDTO.DanJuBean> map;

    public Map<String, ZhiFuQingDanDTO.DanJuBean> getMap() {
        return map;
    }

    public void setMap(Map<String, ZhiFuQingDanDTO.DanJuBean> map) {
        this.map = map;
    }
}
