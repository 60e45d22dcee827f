/**
 * Image slot ids; IMG_NUM counts them (1) for sizing.
 */
interface IImages
{
	int IMG_SPLASH		= 0;
	int IMG_NUM			= IMG_SPLASH + 1;
}
