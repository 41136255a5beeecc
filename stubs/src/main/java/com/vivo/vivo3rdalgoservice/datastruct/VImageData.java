package com.vivo.vivo3rdalgoservice.datastruct;

import com.vivo.vivo3rdalgoservice.CaptureResultComposition;

/**
 * Stand-in for the phone's camera algorithm service request data (com.vivo.vivo3rdalgoservice.datastruct.VImageData):
 * the input and output images of one request with their metadata.
 */
public class VImageData {
    private final VImage[] inputs;
    private final VImage[] outputs;
    private final CaptureResultComposition[] parameters;

    public VImageData(VImage[] inputs, VImage[] outputs, CaptureResultComposition[] parameters) {
        this.inputs = inputs;
        this.outputs = outputs;
        this.parameters = parameters;
    }

    public VImage[] getInputs() {
        return inputs;
    }

    public VImage[] getOutputs() {
        return outputs;
    }

    public CaptureResultComposition[] getParameters() {
        return parameters;
    }
}
