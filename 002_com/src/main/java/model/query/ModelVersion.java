/*
 * Immutable pair of a model id and its numeric version code. The requester sends them as
 * functionKey and deployVer and compares the server's version against the code.
 */
package model.query;

/**
 * 模型版本对象
 */
public final class ModelVersion {
    /**
     * 模型唯一id
     */
    private String modelId;

    /**
     * 模型版本号
     */
    private long modelVersionCode;

    public ModelVersion(String modelId, long modelVersionCode) {
        this.modelId = modelId;
        this.modelVersionCode = modelVersionCode;
    }

    public final String getModelId() {
        return modelId;
    }

    public final long getModelVersionCode() {
        return modelVersionCode;
    }

    @Override
    public final String toString() {
        return "{" +
                "modelId:" + modelId +
                ",modelVersionCode:" + modelVersionCode +
                "}";
    }
}
