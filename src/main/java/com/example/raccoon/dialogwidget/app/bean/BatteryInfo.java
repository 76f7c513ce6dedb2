package com.example.raccoon.dialogwidget.app.bean;

/**
 * Last battery state, filled from ACTION_BATTERY_CHANGED extras. The raw temperature (tenths of a
 * degree Celsius) and voltage (millivolts) are kept in degrees and volts, as the block shows them.
 */
public class BatteryInfo {
    private String batCapacity;
    private float temperature;
    private float voltage;
    private String technology;

    public String getBatCapacity() { return batCapacity; }

    public void setBatCapacity(String batCapacity) { this.batCapacity = batCapacity; }

    public float getTemperature() { return temperature; }

    /** 312 gives 31.2. */
    public void setTemperature(int tenthsCelsius) { this.temperature = tenthsCelsius / 10f; }

    public float getVoltage() { return voltage; }

    /** 4200 gives 4.2. */
    public void setVoltage(int millivolts) { this.voltage = millivolts / 1000f; }

    public String getTechnology() { return technology; }

    public void setTechnology(String technology) { this.technology = technology; }
}
