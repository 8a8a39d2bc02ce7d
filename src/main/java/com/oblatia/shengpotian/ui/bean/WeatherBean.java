/*
 * Plain data holder for one weather record: background image resource, publish time as an int,
 * wind power and air quality as strings, each with a getter and setter and no checks.
 */
package com.oblatia.shengpotian.ui.bean;

public class WeatherBean {
    /*
    加载背景图片的资源
     */
    private String weatherImage;

    /*
    气象台发布天气的时间
     */
    private int weatherTime;

    /*
    风力
     */
    private String windPower;

    /*
    空气质量
     */
    private String airQuality;

    public String getWeatherImage() {
        return weatherImage;
    }

    public void setWeatherImage(String weatherImage) {
        this.weatherImage = weatherImage;
    }

    /**
     * Returns 0 until set, while the string fields return null until set.
     */
    public int getWeatherTime() {
        return weatherTime;
    }

    public void setWeatherTime(int weatherTime) {
        this.weatherTime = weatherTime;
    }

    public String getWindPower() {
        return windPower;
    }

    public void setWindPower(String windPower) {
        this.windPower = windPower;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public void setAirQuality(String airQuality) {
        this.airQuality = airQuality;
    }
}
