precision mediump float;

varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 singleStepOffset;
uniform vec4 params;
uniform float strength;

void main()
{
    vec4 centre = texture2D(inputImageTexture, textureCoordinate);
    vec4 around = texture2D(inputImageTexture, textureCoordinate + vec2(singleStepOffset.x, 0.0))
        + texture2D(inputImageTexture, textureCoordinate - vec2(singleStepOffset.x, 0.0))
        + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, singleStepOffset.y))
        + texture2D(inputImageTexture, textureCoordinate - vec2(0.0, singleStepOffset.y));
    float amount = clamp(strength * params.x, 0.0, 1.0);
    gl_FragColor = vec4(mix(centre.rgb, around.rgb * 0.25, amount), centre.a);
}
