package unnamed;

public interface DeviceFeature extends BaseFeature {

}
